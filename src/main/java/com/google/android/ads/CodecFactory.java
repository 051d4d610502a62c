package com.google.android.ads;

import android.content.Context;

public final class CodecFactory {

    /**
     * Creates a new codec instance for a given type.
     *
     * @param context A context.
     * @param requestedType A codec type.
     * @return The created instance, or a no-op instance when the type is not enabled.
     */
    public static Codec create(Context context, int requestedType) {
        Flag supported;
        if (CodecSupport.isAvailable()) {
            // The switch is on requestedType minus 2, so case 2 matches type 4 and case 20 matches
            // type 22; any type with no case falls through to the no-op codec.
            switch (requestedType - 2) {
                case 2:
                case 3:
                case 6:
                case 7:
                case 8:
                    supported = CodecFlags.firstGroupFlag;
                    break;
                case 4:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    supported = CodecFlags.secondGroupFlag;
                    break;
                case 5:
                    supported = CodecFlags.singleFlag;
                    break;
                case 20:
                case 21:
                    supported = CodecFlags.lastGroupFlag;
                    break;
                default:
                    supported = null;
                    break;
            }

            // A type with a flag still gets the no-op codec while its flag reads false.
            if (supported != null && (Boolean) supported.get()) {
                return new ActiveCodec(context, requestedType);
            }
        }

        // Reached when support is unavailable, the type has no case, or its flag is off; callers
        // never get null.
        return new NoOpCodec();
    }

    /**
     * Creates and configures a new codec instance.
     *
     * @param context A context.
     * @param oxType The type of codec to instantiate.
     * @param streamType The stream type passed to the codec.
     * @param format Format the codec is used for.
     * @return The configured codec.
     */
    public static Codec createConfigured(Context context, int oxType, int streamType, StreamInfo format) {
        Codec codec = create(context, oxType);
        // Only an active codec is started and configured; a no-op codec is returned untouched.
        if (codec instanceof ActiveCodec) {
            ((ActiveCodec) codec).start();
            ((ActiveCodec) codec).setStreamType(streamType);
            // The label is set only when it passes the usability check, so an unusable label
            // leaves the codec's default.
            if (TextChecks.isUsable(format.label)) {
                ((ActiveCodec) codec).setLabel(format.label);
            }
        }
        return codec;
    }
}
