/*
 * Class with no state; only a package-private no-argument constructor.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

class EmptyHolder
{

    EmptyHolder()
    {
        super();
    }
}
