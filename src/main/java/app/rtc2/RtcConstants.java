/*
 * Shared constants for the RTC layer: WebRTC option and codec names, SDP and audio-constraint
 * keys, field-trial strings, defaults, and the action codes that CallInfoBuilder turns into
 * signalling words. The storage path is computed once, when the class is first initialized, by
 * appending "/" to Android's external storage directory.
 */
package app.rtc2;

import android.os.Environment;

public class RtcConstants {

    public static final String DTLS_SRTP_KEY_AGREEMENT = "DtlsSrtpKeyAgreement";
    public static final String LEVEL_CONTROL = "levelControl";

    public static final int DEFAULT_WIDTH = 480;
    public static final int DEFAULT_HEIGHT = 360;

    public final static int DEFAULT_START_BITRATE = 400;
    /**
     * CallInfoBuilder.setAction sends 1 as "publish" and every other value, stop included, as
     * "play".
     */
    public final static int ACTION_PUBLISH= 1;
    public final static int ACTION_PLAY= 2;
    public final static int ACTION_STOP= 3;

    public static final int CONNECT_TIMEOUT_MS = 2000;

    public static final String CAMERA_STREAM_TAG = "CAMERA_STREAM_ID";
    public static final String VIDEO_TRACK_TAG = "ANDOIT_VIDEO_TRACK";
    public static final String AUDIO_TRACK_TAG = "ANDOIT_AUDIO_TRACK";

    public static final String SCREEN_STREAM_TAG = "SCREEN_STREAM_ID";
    public static final String SCREEN_VIDEO_TRACK_TAG = "SCREEN_VIDEO_TRACK_ID";

    // Codecs
    public static final String CODEC_VP8 = "VP8";
    public static final String CODEC_VP9 = "VP9";
    public static final String CODEC_H264 = "H264";
    public static final String CODEC_H264_BASELINE = "H264 Baseline";
    public static final String CODEC_H264_HIGH = "H264 High";
    public static final String CODEC_OPUS = "opus";
    public static final String CODEC_ISAC = "ISAC";

    // Start bitrate
    public static final String START_BITRATE_EXTRA_KEY = "x-google-start-bitrate";

    // Field trials.
    public static final String FLEXFEC_FIELD_TRIAL =
            "WebRTC-FlexFEC-03-Advertised/Enabled/WebRTC-FlexFEC-03/Enabled/";
    /**
     * Field trial strings use WebRTC's "Name/Group/" form, so several can be joined into one
     * string, as the FlexFEC entry above does with two trials.
     */
    public static final String VP8_FIELD_TRIAL = "WebRTC-IntelVP8/Enabled/";
    public static final String H264_HIGH_FIELD_TRIAL = "WebRTC-H264HighProfile/Enabled/";
    public static final String MIN_RESAMPLING_FIELD_TRIAL =
            "WebRTC-Audio-MinimizeResamplingOnMobile/Enabled/";

    // External storage root path
    public static final String EXTERNAL_STORAGE_DIR = Environment.getExternalStorageDirectory()+"/";

    /**
     * Opus fmtp parameter for the average bitrate cap; the goog* keys below are legacy WebRTC
     * audio-processing constraint names.
     */
    public static final String MAX_AVERAGE_BITRATE_KEY = "maxaveragebitrate";
    public static final String ECHO_CANCELLATION_KEY = "googEchoCancellation";
    public static final String AUTO_GAIN_CONTROL_KEY = "googAutoGainControl";
    public static final String HIGHPASS_FILTER_KEY = "googHighpassFilter";
    public static final String NOISE_SUPPRESSION_KEY = "googNoiseSuppression";
}
