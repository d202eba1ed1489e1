/*
 * Wraps a version check reply and exposes its data object, which is null when the reply carried
 * none.
 */
package com.daltator.study.treasure.entity.update;

/**
 * 版本检查的返回: the usual envelope, parsed directly by UpdateHelper.
 */
public class UpdateAppRst {
    private UpdateBean data;

    public UpdateBean getData() {
        return data;
    }
}
