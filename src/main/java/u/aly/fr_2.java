/*
 * Each call to a or b creates and returns a new fq object.
 */
package u.aly;

class fr_2 implements ic{

    public fq a() {
        return new fq();
    }

    @Override
    public ib b() {
        return a();
    }
}
