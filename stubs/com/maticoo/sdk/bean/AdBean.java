// Plain stand-in for the Maticoo ads SDK's internal AdBean, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.bean;

public class AdBean {
}
