/*
 * Supplies OSS temporary credentials by asking the backend for STS info through RetrofitFactory.
 * The access key, secret, security token and expiration are wrapped in an OSSFederationToken.
 */
package com.daltator.study.treasure.module.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.entity.uploadDoodle.StsInfoRst;

public class CustomOSSCredentialProvider extends OSSFederationCredentialProvider {
    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        // A one-element array lets the anonymous observer store the token in a local variable that
        // the method then returns.
        final OSSFederationToken[] ossFederationToken = {null};
        RetrofitFactory.getInstance()
                .loadStsInfo(new BaseObserver<StsInfoRst>() {
                    @Override
                    protected void handleData(StsInfoRst data, String downloadUrlPrefix) {
                        ossFederationToken[0] = new OSSFederationToken(data.getAccessKeyId(), data.getAccessKeySecret(), data.getSecurityToken(), data.getExpiration());
                    }

                    @Override
                    protected void handleMessage(String message, boolean subFlag) {

                    }
                });
        // Returns whatever handleData stored before this line runs. If handleMessage was called
        // instead, or no data arrived first, the result is null.
        return ossFederationToken[0];
    }
}
