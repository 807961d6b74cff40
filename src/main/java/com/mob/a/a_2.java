/*
 * Abstract base whose constructor obtains an object from b.a(context) and registers the subclass's
 * three abstract values with it. Every call to the five-argument a first broadcasts the message on
 * action "cn.sharesdk.log", then forwards it only when the flag equals b().
 */
package com.mob.a;

import android.content.Context;
import android.content.Intent;

import com.mob.tools.c_2;
import com.mob.tools.log.a;

public abstract class a_2 implements a {
	private b a;
	
	public a_2(Context context) {
		a = b.a(context);
		// These abstract methods run from the superclass constructor, so a subclass's
		// implementations execute before that subclass's own fields are initialized.
		a.a(a(), b(), c());
	}
	
	protected abstract int a();
	
	protected abstract String b();
	
	protected abstract String c();
	
	// broadcasts the log message so an external log viewer can pick it up
	final int a(int level, String content) {
		if(a.a() != null){
			try {
				Intent it = new Intent();
				it.setAction("cn.sharesdk.log");
				it.putExtra("package", a.a().getPackageName());
				it.putExtra("priority", level);
				it.putExtra("msg", content);
				a.a().sendBroadcast(it);
			} catch(Throwable t) {
				c_2.b().b(t);
			}
		}
		// Always returns 0; a null a.a() skips the broadcast, and any Throwable from sending goes
		// to c_2.b().b.
		return 0;
	}
	
	@Override
	public final void a(String flag, int level, int state, String platform, String content) {
		a(level, content);
		
		// The broadcast above happens for every flag; forwarding happens only here, where state 1
		// goes to a.b, state 2 goes to a.a, and any other state goes to a.a only at level 5.
		if (flag != null && flag.equals(b())) {
			if (state == 1) {
				a.b(a(), state, flag, c(), content);
			} else if (state == 2) {
				a.a(a(), state, flag, c(), content);
			} else if (level == 5) {
				a.a(a(), state, flag, c(), content);
			}
		}
	}
}
