/*
 * Holds the base address that endpoint paths are appended to.
 */
package com.daltator.study.treasure.common.http;

public class Api {

    public static final String BASE_URL = "https://api.study-app.example/api/";

}
