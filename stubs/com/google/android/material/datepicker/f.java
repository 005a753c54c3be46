// Stand-in for a Material date picker internal under the release shrinker's short name (no public face): l() does nothing.
package com.google.android.material.datepicker;

public class f {
    public void l() {}
}
