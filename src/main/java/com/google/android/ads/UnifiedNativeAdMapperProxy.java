/*
 * Client-side Binder proxy for the mediation native ad mapper interface named in the constructor;
 * each method becomes one transaction with a fixed code. Getters pass the request parcel from
 * obtainData, with no arguments added, to transactForReply, read one value from the reply, and
 * recycle it. The tracking and click methods write ObjectWrapper arguments as strong binders and
 * send them through sendTransaction, reading no reply. Codes and argument order must match the
 * remote implementation exactly, or the other side decodes the wrong method or arguments.
 */
package com.google.android.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class UnifiedNativeAdMapperProxy extends BaseProxy implements UnifiedNativeAdMapper {
    UnifiedNativeAdMapperProxy(IBinder iBinder) {
        // Interface descriptor handed to BaseProxy; it identifies the remote interface these
        // transaction codes belong to.
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
    }

    @Override
    public final void trackView() {
        // Code 19 with no arguments; no reply is read.
        sendTransaction(19, obtainData());
    }

    @Override
    public final boolean hasVideoContent() {
        // The reply holds one boolean, decoded by ParcelHelper.readBoolean.
        Parcel reply = transactForReply(18, obtainData());
        boolean h = ParcelHelper.readBoolean(reply);
        // The value is copied out before recycling, so the parcel can be returned to the pool;
        // reading after recycle would be invalid.
        reply.recycle();
        return h;
    }

    @Override
    public final void trackViews(ObjectWrapper wrapper, ObjectWrapper secondWrapper, ObjectWrapper thirdWrapper) {
        // The wrappers are written in parameter order, which is the order the remote side reads
        // them back.
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, wrapper);
        ParcelHelper.writeStrongInterface(data, secondWrapper);
        ParcelHelper.writeStrongInterface(data, thirdWrapper);
        sendTransaction(21, data);
    }

    @Override
    public final boolean getOverrideImages() {
        Parcel reply = transactForReply(17, obtainData());
        boolean h = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return h;
    }

    @Override
    public final double getStarRating() {
        Parcel reply = transactForReply(8, obtainData());
        // Codes 8, 23, 25 and 24 each return a single primitive read directly from the reply.
        double readDouble = reply.readDouble();
        reply.recycle();
        return readDouble;
    }

    @Override
    public final float getMediaAspectRatio() {
        Parcel reply = transactForReply(23, obtainData());
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final float getCurrentTime() {
        Parcel reply = transactForReply(25, obtainData());
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final Bundle getExtras() {
        Parcel reply = transactForReply(16, obtainData());
        // Read as a typed Parcelable through Bundle.CREATOR.
        Bundle bundle = (Bundle) ParcelHelper.readTypedObject(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }

    @Override
    public final VideoController getVideoController() {
        Parcel reply = transactForReply(11, obtainData());
        // The stub's asInterface wraps the returned binder in a local VideoController interface.
        VideoController controller = VideoControllerStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return controller;
    }

    @Override
    public final AdChoicesInfo getAdChoicesInfo() {
        Parcel reply = transactForReply(12, obtainData());
        AdChoicesInfo info = AdChoicesInfoStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return info;
    }

    @Override
    public final ObjectWrapper getImages() {
        Parcel reply = transactForReply(14, obtainData());
        // Images here, the icon (15) and AdChoices content (13) come back as ObjectWrapper binders
        // that the caller must unwrap.
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final ObjectWrapper getIcon() {
        Parcel reply = transactForReply(15, obtainData());
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final VideoProvider getVideoProvider() {
        Parcel reply = transactForReply(5, obtainData());
        VideoProvider provider = VideoProviderStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return provider;
    }

    @Override
    public final String getAdvertiser() {
        Parcel reply = transactForReply(7, obtainData());
        // Strings are read straight from the reply; the same pattern serves codes 2, 4, 6, 9 and
        // 10.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final ObjectWrapper getAdChoicesContent() {
        Parcel reply = transactForReply(13, obtainData());
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final String getHeadline() {
        Parcel reply = transactForReply(2, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final String getCallToAction() {
        Parcel reply = transactForReply(4, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final List getMediaContentList() {
        Parcel reply = transactForReply(3, obtainData());
        // ParcelHelper.readList builds an untyped ArrayList from the reply.
        ArrayList list = ParcelHelper.readList(reply);
        reply.recycle();
        return list;
    }

    @Override
    public final void untrackView(ObjectWrapper wrapper) {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, wrapper);
        // Single-wrapper transactions: code 22 here and code 20 for handleClick.
        sendTransaction(22, data);
    }

    @Override
    public final void handleClick(ObjectWrapper wrapper) {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, wrapper);
        sendTransaction(20, data);
    }

    @Override
    public final float getPriceValue() {
        // A float price under code 24, separate from the string price under code 9.
        Parcel reply = transactForReply(24, obtainData());
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final String getBody() {
        Parcel reply = transactForReply(6, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final String getStore() {
        Parcel reply = transactForReply(10, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final String getPrice() {
        Parcel reply = transactForReply(9, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }
}
