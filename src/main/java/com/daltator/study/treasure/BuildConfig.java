package com.daltator.study.treasure;

public final class BuildConfig {
}
