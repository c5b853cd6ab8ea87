/*
 * A handler built around one y0_2 object that calls dispose on it whatever cause it receives.
 * invoke casts its argument to Throwable and returns w_2.a.
 */
package kotlinx.coroutines;

import w3.w_2;

final class DisposeOnCancel extends k_2 {
    private final y0_2 a;

    public DisposeOnCancel(y0_2 a) {
        this.a = a;
    }

    @Override
    public void a(Throwable cause) {
        this.a.dispose();
    }

    @Override
    public Object invoke(Object cause) {
        a((Throwable) cause);
        return w_2.a;
    }

    @Override
    public String toString() {
        return "DisposeOnCancel[" + this.a + "]";
    }
}
