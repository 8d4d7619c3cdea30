/*
 * Two-argument suspend lambda. invoke casts its first argument to String, builds a new instance
 * through create with that argument and the continuation, and runs its invokeSuspend with Unit. It
 * then returns Unit whatever that call returned. invokeSuspend reads argument back as a String and
 * completes with Unit.
 */
package coroutine;

import yk.p_2;

public final class SuspendLambdaAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements p_2 {

    public Object argument;

    public SuspendLambdaAction(int i, kotlin.coroutines.Continuation completion) {
        super(i, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        SuspendLambdaAction suspendLambdaAction = new SuspendLambdaAction(2, completion);
        suspendLambdaAction.argument = obj;
        return suspendLambdaAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SuspendLambdaAction action = (SuspendLambdaAction) create((String) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        g6.h_2.x(obj);
        String message = (String) argument;

        return kotlin.Unit.INSTANCE;
    }
}
