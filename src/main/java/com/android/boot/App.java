package com.android.boot;

import android.app.Application;

public class App extends Application {}
