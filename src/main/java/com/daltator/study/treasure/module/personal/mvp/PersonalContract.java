package com.daltator.study.treasure.module.personal.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.mall.MallOrderBean;

import java.util.List;

/**
 * 个人信息操作
 */

public class PersonalContract {
    /**
     * 请求View
     */
    public interface View extends IMvpView {
        /**
         * 设置头像结果
         */
        void onUpdatePortraitResult(boolean isSuccess, String errorMessage);

        /**
         * 更新头像异常
         */
        void onUpdatePortraitError(String message);

        /**
         * 设置性别异常
         */
        void onUpdateSexError(String message);

        /**
         * 设置性别结果
         */
        void onUpdateSexResult(boolean isSuccess, String errorMessage);

        /**
         * 设置生日异常
         */
        void onUpdateBirthdayError(String message);

        /**
         * 设置生日结果
         */
        void onUpdateBirthdayResult(boolean isSuccess, String errorMessage);

        /**
         * 上传头像回调
         */
        void onPortraitUploaded(String portraitUrl, String errorMessage);

        /**
         * 上传头像异常
         */
        void onPortraitUploadError(String message);

        /**
         * 获取商品信息
         */
        void onGoodsLoaded(List<MallOrderBean> goods, String errorMessage);

        /**
         * 获取商品信息失败
         */
        void onGoodsLoadError(String message);

        /**
         * 更改商品状态
         */
        void onGoodsStatusChanged(boolean isSuccess, String errorMessage);

        /**
         * 更改商品状态异常
         */
        void onGoodsStatusError(String message);
    }

    /**
     * 业务操作
     */
    public interface Presenter {

    }
}
