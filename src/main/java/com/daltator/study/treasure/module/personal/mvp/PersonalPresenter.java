/*
 * Issues the personal page's server requests and relays each outcome to the attached
 * PersonalContract.View. Every public method makes one call on the RetrofitFactory singleton,
 * passing a BaseObserver. The observer's handleData forwards the parsed result and message to a
 * result callback, and its handleMessage forwards the error text to the matching error callback.
 * The current view is handed along with each request, and getView() is read again when a response
 * arrives, so the outcome reaches whichever view is attached at that moment.
 */
package com.daltator.study.treasure.module.personal.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.mall.MallOrderBean;

import java.util.List;

/**
 * 个人信息操作
 */

public class PersonalPresenter extends MvpPresenter<PersonalContract.View> implements PersonalContract.Presenter {

    /**
     * 更新持有人头像
     */
    public void updatePortrait(String name) {
        // The name argument is sent through requestFlag, and the Boolean result goes to
        // onUpdatePortraitResult together with the accompanying message.
        RetrofitFactory.getInstance().requestFlag(name, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean bean, String errorMessage) throws Exception {
                getView().onUpdatePortraitResult(bean, errorMessage);
            }

            @Override
            protected void handleMessage(String errorMessage, boolean isNetWorkError) throws Exception {
                getView().onUpdatePortraitError(errorMessage);
            }
        }, getView());
    }

    /**
     * 更新持有人性别
     */
    public void updateSex(String sex) {
        // Same shape as updatePortrait, but the sex string goes through checkStatus and the
        // outcome reaches the sex callbacks.
        RetrofitFactory.getInstance().checkStatus(sex, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean bean, String errorMessage) throws Exception {
                getView().onUpdateSexResult(bean, errorMessage);
            }

            @Override
            protected void handleMessage(String errorMessage, boolean isNetWorkError) throws Exception {
                getView().onUpdateSexError(errorMessage);
            }
        }, getView());
    }

    /**
     * 更新持有人生日
     */
    public void updateBirthday(String birthday) {
        // The birthday string goes through submitFlag; the result and the error land in the
        // birthday callbacks.
        RetrofitFactory.getInstance().submitFlag(birthday, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean bean, String errorMessage) throws Exception {
                getView().onUpdateBirthdayResult(bean, errorMessage);
            }

            @Override
            protected void handleMessage(String errorMessage, boolean isNetWorkError) throws Exception {
                getView().onUpdateBirthdayError(errorMessage);
            }
        }, getView());
    }

    /**
     * 上传头像
     */
    public void uploadPortrait(int id, String filePath) {
        // Sends the id and the local file path to uploadImage. On success the view receives the
        // returned portrait URL as a String rather than a Boolean flag like the update calls.
        RetrofitFactory.getInstance().uploadImage(id, filePath, new BaseObserver<String>() {
            @Override
            protected void handleData(String portraitUrl, String errorMessage) throws Exception {
                getView().onPortraitUploaded(portraitUrl, errorMessage);
            }

            @Override
            protected void handleMessage(String errorMessage, boolean isNetWorkError) throws Exception {
                getView().onPortraitUploadError(errorMessage);
            }

        }, getView());
    }

    /**
     * 加载商品信息
     *
     * @param page 第几页
     */
    public void loadGoods(int page) {
        // page is passed on unchanged. The view receives that page's list through onGoodsLoaded
        // and must decide itself whether to append or replace what it shows.
        RetrofitFactory.getInstance().loadMallOrders(page, new BaseObserver<List<MallOrderBean>>() {
            @Override
            protected void handleData(List<MallOrderBean> goods, String errorMessage) throws Exception {
                getView().onGoodsLoaded(goods, errorMessage);
            }

            @Override
            protected void handleMessage(String errorMessage, boolean isNetWorkError) throws Exception {
                getView().onGoodsLoadError(errorMessage);
            }
        }, getView());
    }

    /**
     * 更改商品状态
     *
     * @param orderSn 订单编号
     * @param status  0闲置 1正在使用中 2已过期
     */
    public void changeGoodsStatus(String orderSn, int status) {
        // The status codes 0, 1 and 2 in the javadoc follow the same order as the idle, used and
        // overdue entries of GoodsShowAdapter's status arrays.
        RetrofitFactory.getInstance().updateStatus(orderSn, status, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean goods, String errorMessage) throws Exception {
                getView().onGoodsStatusChanged(goods, errorMessage);
            }

            @Override
            protected void handleMessage(String errorMessage, boolean isNetWorkError) throws Exception {
                getView().onGoodsStatusError(errorMessage);
            }
        }, getView());
    }


}
