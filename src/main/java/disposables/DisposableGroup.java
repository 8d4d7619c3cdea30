package disposables;

import androidx.datastore.preferences.protobuf.i;

import errors.ErrorUtils;

import exceptions.MultipleErrorsException;

import reporting.CrashReporter;

import taskcallbacks.Preconditions;

import tasks.ListedDisposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Mode picks the store. After dispose, every later add disposes its argument at once and returns
 * false. disposed is volatile so the unlocked early checks see it, and each check is repeated
 * under the monitor.
 */
public final class DisposableGroup implements DisposableTask {
    public final int mode;
    public volatile boolean disposed;
    public Object resources;

    /**
     * @param mode 0：基于哈希集合；其它：基于链表
     */
    public DisposableGroup(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean isDisposed() {
        switch (this.mode) {
            case 0:
                return disposed;
            default:
                return disposed;
        }
    }

    @Override
    public void dispose() {
        switch (this.mode) {
            case 0:
                clearAndDispose();
                break;
            default:
                // The flag and list are swapped out under the lock, but members are disposed after
                // it is released. A second call finds disposed set and does nothing.
                if (!disposed) {
                    List<DisposableTask> set;
                    synchronized (DisposableGroup.this) {
                        if (disposed) {
                            return;
                        }
                        disposed = true;
                        set = (List<DisposableTask>) resources;
                        resources = null;
                    }
                    dispose(set);
                }
        }

    }


    /**
     * 添加一个可回收资源对象到集合中
     *
     * @param disposable 需要监测的对象
     * @return true：添加成功，
     * false：容器已回收，此时该对象会被立即释放
     */
    public boolean add(DisposableTask disposable) {
        switch (this.mode) {
            case 0:
                return addToHashSet(disposable);
            default:
                if (!disposed) {
                    synchronized (DisposableGroup.this) {
                        if (!disposed) {
                            List<DisposableTask> set = (List<DisposableTask>) resources;
                            if (set == null) {
                                set = new LinkedList<>();
                                resources = set;
                            }
                            set.add(disposable);
                            return true;
                        }
                    }
                }
                // Reached only once the group is disposed; the rejected task is released here
                // rather than dropped.
                disposable.dispose();
                return false;
        }
    }


    /**
     * 移除，并释放该对象
     */
    public boolean delete(DisposableTask disposable) {
        switch (this.mode) {
            case 0: {
                // Disposes the task only when it was found and removed; a missing task is left
                // untouched.
                if (remove(disposable)) {
                    disposable.dispose();
                    return true;
                }
                return false;
            }
            default: {
                if (remove(disposable)) {

                    ((ListedDisposable) disposable).dispose();
                    return true;
                }
                return false;
            }
        }

    }


    /**
     * Disposes the members but leaves disposed false, so the group keeps accepting adds
     * afterwards.
     */
    public void clear() {
        if (disposed) {
            return;
        }
        i set;
        synchronized (DisposableGroup.this) {
            if (disposed) {
                return;
            }
            set = (i) resources;
            resources = null;
        }
        disposeAll(set);
    }

    public boolean remove(DisposableTask disposable) {
        switch (this.mode) {
            case 0:
                return removeFromHashSet(disposable);
            default: {
                if (disposed) {
                    return false;
                }
                synchronized (DisposableGroup.this) {
                    if (disposed) {
                        return false;
                    }

                    List<DisposableTask> set = (List<DisposableTask>) resources;

                    return set != null && set.remove(disposable);
                }
            }
        }
    }

    /**
     * 在开放寻址哈希表中线性探测查找对象，找到则删除，遇到空槽则删除失败
     */
    private boolean removeFromHashSet(DisposableTask disposable) {
        Preconditions.checkNotNull(disposable, "disposables is null");
        if (disposed) {
            return false;
        }
        synchronized (DisposableGroup.this) {
            if (disposed) {
                return false;
            }

            i set = (i) resources;
            if (set == null) {
                return false;
            }
            Object[] a = (Object[]) set.d;
            int m = set.a;

            // Multiplying and then folding the high half into the low half spreads hash codes
            // before masking; with 16 slots m is 15, so pos falls in 0..15.
            int hash = disposable.hashCode() * -1640531527;


            int pos = m & (hash ^ (hash >>> 16));
            for (; ; ) {
                Object o = a[pos];
                // An empty slot ends the probe chain, so the task is absent.
                if (o == null) {
                    break;
                }

                if (o.equals(disposable)) {
                    set.U(a,pos,m);
                    return true;
                }
                //溢出后可以回到表头，直到该对象校验完成
                pos = (pos + 1) & m;
            }
            return false;
        }
    }


    /**
     * 往哈希集合添加对象；容器已回收时立即释放该对象并返回 false
     */

    private boolean addToHashSet(DisposableTask disposable) {
        Preconditions.checkNotNull(disposable, "disposable is null");
        if (disposed) {
            disposable.dispose();
            return false;
        }
        synchronized (DisposableGroup.this) {
            if (disposed) {
                disposable.dispose();
                return false;
            }
            i set = (i) resources;
            if (set == null) {
                set = new i();
                // 初始容量 16，负载因子 0.75
                int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                // Shift binds looser than minus: 1 << (32 - 28) = 16, so a gets 15 and c gets 0.75
                // * 16 = 12.
                set.a = capacity - 1;
                set.c = (int) (0.75F * capacity);
                set.d = new Object[capacity];
                resources = set;
            }
            set.a(disposable);
            return true;
        }
    }

    /**
     * Mode 0 dispose marks the group disposed under the lock, then disposes the detached table
     * outside it.
     */
    private void clearAndDispose() {
        //判断是否处于回收状态，
        if (disposed) {
            return;
        }
        i set;
        synchronized (DisposableGroup.this) {
            if (disposed) {
                return;
            }
            disposed = true;

            set = (i) resources;

            resources = null;
        }
        disposeAll(set);
    }

    public static void disposeAll(i set) {
        if (set != null) {
            Object[] keys = (Object[]) set.d;
            List<Throwable> errors = null;
            // Walks the raw table; empty slots are null and fail the instanceof check.
            for (Object current : keys) {

                if (current instanceof DisposableTask) {
                    // Every member is disposed even if earlier ones throw. Each failure is
                    // reported, then one is rethrown wrapped or several as
                    // MultipleErrorsException.
                    try {
                        ((DisposableTask) current).dispose();
                    } catch (Throwable ex) {
                        CrashReporter.report(ex);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(ex);
                    }
                }
            }
            if (errors != null) {
                if (errors.size() == 1) {
                    throw ErrorUtils.wrap(errors.get(0));
                }
                throw new MultipleErrorsException(errors);

            }
        }
    }

    /**
     * List counterpart of disposeAll, with the same collect-then-throw rule.
     */
    private static void dispose(List<DisposableTask> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;

        for (DisposableTask o : set) {
            try {
                o.dispose();
            } catch (Throwable ex) {
                CrashReporter.report(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ErrorUtils.wrap(errors.get(0));
            }
            throw new MultipleErrorsException(errors);
        }
    }
}
