/*
 * Stand-in for the ad SDK's controller factory. The stand-in has one kind of controller, so the
 * kind's name and the flags choose nothing.
 */
package io.presage.ads;

import android.content.Context;

import io.presage.formats.FormatDescriptor;
import io.presage.utils.ad.Presenter;

public final class ControllerFactory {

    private static final ControllerFactory INSTANCE = new ControllerFactory();

    private ControllerFactory() {
    }

    public static ControllerFactory getInstance() {
        return INSTANCE;
    }

    public Builder builder(final String kind) {
        return new Builder();
    }

    /**
     * Builds the controller that shows an ad.
     */
    public static final class Builder {

        public Builder addFlag(final int flag) {
            return this;
        }

        public NewAdController build(final Context context, final Presenter presenter,
                final NewAd ad, final FormatDescriptor format) {
            return new NewAdController(context, ad, format);
        }

    }

}
