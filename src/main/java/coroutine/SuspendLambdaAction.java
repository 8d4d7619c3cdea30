package coroutine;

import yk.p_2;

public final class SuspendLambdaAction extends rk.f_2 implements p_2 {

    public Object argument;

    public SuspendLambdaAction(int i, pk.f_2 completion) {
        super(i, completion);
    }

    /**
     * Each call builds a new instance that carries its own argument, so instances never share
     * state.
     */
    @Override
    public final pk.f_2 h(Object obj, pk.f_2 completion) {
        SuspendLambdaAction suspendLambdaAction = new SuspendLambdaAction(2, completion);
        suspendLambdaAction.argument = obj;
        return suspendLambdaAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to String, so any other type throws ClassCastException. The
        // result of j is discarded and unit is always returned.
        SuspendLambdaAction action = (SuspendLambdaAction) h((String) obj, (pk.f_2) obj2);
        nk.m_2 unit = nk.m_2.a;
        action.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object obj) {

        g6.h_2.x(obj);
        // argument must hold a String here or the cast throws.
        String message = (String) argument;

        return nk.m_2.a;
    }
}
