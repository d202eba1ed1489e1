/*
 * Presenter injector that uses reflection. bindPresenter walks the view's class and each
 * superclass up to Object. For every field marked MvpInject it creates an instance of the field's
 * declared type, attaches the view, stores the instance in the field and records it.
 * unbindPresenter detaches every recorded presenter and empties the list.
 */
package com.daltator.study.treasure.common.proxy;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.common.mvp.MvpPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Injects the presenters of a view: each field marked {@link MvpInject} gets a new instance of its
 * own type (a presenter with a no-argument constructor), attached to the view.
 */
public class MvpPresenterProxyImpl implements IMvpPresenterProxy {

    private final IMvpView mView;
    private final List<MvpPresenter> mPresenters = new ArrayList<>();

    public MvpPresenterProxyImpl(IMvpView view) {
        mView = view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindPresenter() {
        // Fields of the view's own class and of its superclasses.
        for (Class<?> clazz = mView.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (!field.isAnnotationPresent(MvpInject.class)) {
                    continue;
                }
                try {
                    // The declared field type itself is built, so it must be a concrete class with
                    // an accessible no-argument constructor. An interface or abstract type ends in
                    // the IllegalStateException below, while a type that is not an MvpPresenter
                    // throws an uncaught ClassCastException.
                    MvpPresenter presenter = (MvpPresenter) field.getType().newInstance();
                    presenter.attachView(mView);
                    // Needed because injected fields are usually private.
                    field.setAccessible(true);
                    field.set(mView, presenter);
                    mPresenters.add(presenter);
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException("Cannot inject " + field, e);
                }
            }
        }
    }

    @Override
    public void unbindPresenter() {
        for (MvpPresenter presenter : mPresenters) {
            presenter.detachView();
        }
        mPresenters.clear();
    }
}
