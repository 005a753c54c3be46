// Plain stand-in for the AppLovin ads SDK's internal w2, called from the app's merged lambdas; does nothing.
package com.applovin.impl;

public class w2 {
}
