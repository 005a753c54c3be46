package ru.evtatia.sdk.kassa.payments.contract.additional_info;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.ComposableBlock;
import unnamed.ComposeViewContent;

/**
 * The payment SDK's additional-info screen: the title its launch parameters give (ADDITIONAL_INFO_PARAMS), with a
 * button that closes it. Only the payment contract screen opens it, and the tree does not hold that screen.
 */
public class AdditionalInfoActivity extends ComponentActivity {
    public final Lazy paramsLazy = LazyKt.lazy(new AdditionalInfoProvider(this, 0));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComposeView view = new ComposeView(this);
        ComposeViewContent.set(view, new ComposableBlock(-1939255917, new AdditionalInfoContent(this, 1), true));
        setContentView(view);
    }

    /** The screen in the compiled form: the parameters' title (none without them) and the close button. */
    public final void ScreenContent(AdditionalInfoParams params, Composer composer, int changed) {
        String title = params != null ? params.title : "";
        AdditionalInfoComposables.AdditionalInfoContent(title, new AdditionalInfoProvider(this, 1), composer, 0);
    }
}
