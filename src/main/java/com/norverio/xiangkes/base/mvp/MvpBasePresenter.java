package com.norverio.xiangkes.base.mvp;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Presenter基类, 持有View的弱引用
 * <p>
 * getView() never returns null. While no view is attached (before attachView, after detachView, or
 * once the view has been collected) it returns a do-nothing view, so a network callback that
 * arrives after the screen is gone calls into nothing instead of throwing.
 */
public abstract class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private WeakReference<V> mViewRef;

    /**
     * The view interfaces of the last attached view. They are kept after detachView so the
     * do-nothing view can still be cast to the presenter's own view type.
     */
    private Class<?>[] mLastViewInterfaces;

    /**
     * The do-nothing view, built on first need and dropped whenever a new view is attached.
     */
    private V mNoOpView;

    /**
     * Passing null stores an empty reference, so getView() falls back to the do-nothing view; the
     * interfaces of the previous view are kept.
     */
    @Override
    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
        if (view != null) {
            mLastViewInterfaces = collectViewInterfaces(view.getClass()).toArray(new Class<?>[0]);
            // Rebuilt on next need, so it matches the interfaces of this view.
            mNoOpView = null;
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        // retainInstance is not used: the view reference is dropped either way, and
        // mLastViewInterfaces and mNoOpView stay.
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * Returns the attached view, or a do-nothing stand-in of the view interface when none is
     * attached. Non-void methods of the stand-in return 0, false or null.
     */
    public V getView() {
        // The reference may already be cleared by the garbage collector while still attached.
        V view = mViewRef == null ? null : mViewRef.get();
        if (view != null) {
            return view;
        }
        // The same do-nothing instance is returned until a non-null view is attached again.
        if (mNoOpView == null) {
            mNoOpView = createNoOpView();
        }
        return mNoOpView;
    }

    /**
     * 获取View接口的类型, 用于在View解绑后生成一个空实现
     */
    public abstract Class getViewInterfaceClass();

    @SuppressWarnings("unchecked")
    private V createNoOpView() {
        // Candidates in order of priority: the declared view interface (or, when a class is
        // declared, the view interfaces it implements), the view type named in the presenter's
        // generic superclass, then the interfaces of the last attached view.
        Set<Class<?>> candidates = new LinkedHashSet<>();
        Class<?> declared = getViewInterfaceClass();
        if (declared != null) {
            if (declared.isInterface()) {
                candidates.add(declared);
            } else {
                candidates.addAll(collectViewInterfaces(declared));
            }
        }
        Class<?> genericView = resolveGenericViewType();
        if (genericView != null && genericView.isInterface()) {
            candidates.add(genericView);
        }
        if (mLastViewInterfaces != null) {
            for (Class<?> viewInterface : mLastViewInterfaces) {
                candidates.add(viewInterface);
            }
        }
        // Keeps the candidate set non-empty, so interfaces.get(0) below always has an element.
        if (candidates.isEmpty()) {
            candidates.add(MvpView.class);
        }

        // The first candidate always passes the filter, so the list is never empty.
        List<Class<?>> interfaces = usableInterfaces(candidates);
        ClassLoader classLoader = getClass().getClassLoader();
        InvocationHandler handler = new NoOpHandler(interfaces.get(0));
        try {
            return (V) Proxy.newProxyInstance(classLoader, interfaces.toArray(new Class<?>[0]), handler);
        } catch (IllegalArgumentException e) {
            // Two interfaces clash (same method, different return types) or one is not visible:
            // fall back to the first, most specific candidate alone.
            return (V) Proxy.newProxyInstance(classLoader, new Class<?>[]{interfaces.get(0)}, handler);
        }
    }

    /**
     * A proxy class may implement any number of public interfaces but non-public ones only from a
     * single package; the non-public ones of other packages are left out.
     */
    private static List<Class<?>> usableInterfaces(Set<Class<?>> candidates) {
        List<Class<?>> interfaces = new ArrayList<>();
        String nonPublicPackage = null;
        for (Class<?> candidate : candidates) {
            // Public interfaces are kept whatever their package. Example: [a.PublicView,
            // b.HiddenView, c.OtherView, b.SecondView], where only a.PublicView is public, gives
            // [a.PublicView, b.HiddenView, b.SecondView].
            if (Modifier.isPublic(candidate.getModifiers())) {
                interfaces.add(candidate);
            } else {
                String packageName = packageOf(candidate);
                // The package of the first, highest-priority non-public candidate decides.
                if (nonPublicPackage == null) {
                    nonPublicPackage = packageName;
                }
                if (nonPublicPackage.equals(packageName)) {
                    interfaces.add(candidate);
                }
            }
        }
        return interfaces;
    }

    private static String packageOf(Class<?> type) {
        String name = type.getName();
        int lastDot = name.lastIndexOf('.');
        // A class in the default package has no dot and gets "".
        return lastDot < 0 ? "" : name.substring(0, lastDot);
    }

    /**
     * All interfaces extending MvpView that the class or its superclasses declare.
     */
    private static Set<Class<?>> collectViewInterfaces(Class<?> type) {
        Set<Class<?>> result = new LinkedHashSet<>();
        // Only interfaces declared directly are collected. Their parents need not be, because a
        // proxy implementing an interface also implements its superinterfaces.
        for (Class<?> current = type; current != null; current = current.getSuperclass()) {
            for (Class<?> implemented : current.getInterfaces()) {
                if (MvpView.class.isAssignableFrom(implemented)) {
                    result.add(implemented);
                }
            }
        }
        return result;
    }

    /**
     * Finds the class given for V where a subclass extends MvpBasePresenter&lt;SomeView&gt;. A V
     * left open in between resolves to its bound.
     */
    private Class<?> resolveGenericViewType() {
        // Maps each type variable to the argument the class below gave it.
        Map<TypeVariable<?>, Type> arguments = new HashMap<>();
        Class<?> current = getClass();
        while (current != null && current != MvpBasePresenter.class) {
            Type superType = current.getGenericSuperclass();
            Class<?> superClass = current.getSuperclass();
            if (superType instanceof ParameterizedType && superClass != null) {
                Type[] actual = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] declared = superClass.getTypeParameters();
                for (int i = 0; i < declared.length && i < actual.length; i++) {
                    Type argument = actual[i];
                    // Example: B extends A<HomeView> and A<T> extends MvpBasePresenter<T>. The
                    // walk maps T to HomeView first, then resolves V's argument T through the map,
                    // so V maps to HomeView.
                    while (argument instanceof TypeVariable && arguments.containsKey(argument)) {
                        argument = arguments.get(argument);
                    }
                    arguments.put(declared[i], argument);
                }
            }
            current = superClass;
        }
        if (current == null) {
            return null;
        }
        // No parameterized superclass on the way leaves V unmapped, and toClass(null) returns
        // null.
        return toClass(arguments.get(MvpBasePresenter.class.getTypeParameters()[0]));
    }

    private static Class<?> toClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            // A view type such as SomeView<X> reduces to its raw interface.
            return toClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            // A variable with no bound other than Object yields Object.class, which is not an
            // interface and is dropped by the caller.
            return bounds.length > 0 ? toClass(bounds[0]) : null;
        }
        return null;
    }

    /**
     * Answers every call with nothing: void methods do nothing, the others return the default of
     * their return type. equals, hashCode and toString behave as for a plain object.
     */
    private static class NoOpHandler implements InvocationHandler {

        private final Class<?> mViewInterface;

        NoOpHandler(Class<?> viewInterface) {
            mViewInterface = viewInterface;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                String name = method.getName();
                if ("equals".equals(name)) {
                    // Only the proxy itself is equal to it; equals(null) gives false.
                    return args != null && args.length == 1 && proxy == args[0];
                } else if ("hashCode".equals(name)) {
                    // Matches the identity-based equals.
                    return System.identityHashCode(proxy);
                } else if ("toString".equals(name)) {
                    return "detached " + mViewInterface.getSimpleName();
                }
            }
            return defaultValue(method.getReturnType());
        }

        private static Object defaultValue(Class<?> returnType) {
            // All reference return types get null, boxed ones included.
            if (!returnType.isPrimitive() || returnType == void.class) {
                return null;
            }
            // A proxy method with a primitive return type throws if given null or a box of the
            // wrong type. Each primitive therefore gets a box of exactly its own type; for
            // example, an int 0 for a long return would fail.
            if (returnType == boolean.class) {
                return Boolean.FALSE;
            } else if (returnType == char.class) {
                return '\0';
            } else if (returnType == byte.class) {
                return (byte) 0;
            } else if (returnType == short.class) {
                return (short) 0;
            } else if (returnType == int.class) {
                return 0;
            } else if (returnType == long.class) {
                return 0L;
            } else if (returnType == float.class) {
                return 0f;
            } else {
                return 0d;
            }
        }
    }
}
