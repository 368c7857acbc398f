/*
 * Maps a push-stream template from JSON, through Gson's SerializedName keys, into nested audio,
 * video and advanced encoder settings. getVideoParams replaces a null list with an empty one and
 * sorts it in place on every call, by quality level in the order LSD, HSD, SHD, FHD and then any
 * other level. isEnabled and getVideoParamByBitrate both read through that getter. So the template
 * counts as on only when the flag is "Y" and at least one video entry exists. A 1-based bitrate
 * level is clamped into the sorted list. The nested beans only hold values.
 */
package com.plv.linkmic.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PLVPushStreamTemplateJsonBean {
    /**
     * Sort bucket for any quality level that is not named in VIDEO_PARAM_SORT_INDEX; it is last
     * there, so such entries sort after FHD.
     */
    private final static String OTHER_TYPE = "other";
    /**
     * A level's position in this list is its sort key in getVideoParams.
     */
    private final static List<String> VIDEO_PARAM_SORT_INDEX = Arrays.asList(
            "LSD", "HSD", "SHD", "FHD", OTHER_TYPE
    );
    @SerializedName("AudioParams")
    private AudioParamsBean audioParams;

    @SerializedName("ScreenOptimize")
    private Boolean screenOptimize;

    /**
     * The default levels are plain strings; nothing here checks them against the QualityLevel
     * values in VideoParams.
     */
    @SerializedName("guestDefaultQualityLevel")
    private String guestDefaultQualityLevel;

    @SerializedName("teacherDefaultQualityLevel")
    private String teacherDefaultQualityLevel;

    @SerializedName("VideoParams")
    private List<VideoParamsBean> videoParams;

    @SerializedName("AdvanceParams")
    private AdvanceParamsBean advanceParams;

    /**
     * Has no SerializedName, so Gson reads it from the JSON key spelled like the field.
     */
    private String clientPushStreamTemplateEnabled;

    public boolean isEnabled() {
        // getVideoParams never returns null, so a missing VideoParams array makes this false
        // instead of throwing.
        return isClientPushStreamTemplateEnabled() && !getVideoParams().isEmpty();
    }

    /**
     * The level is 1-based and clamped to the list bounds: with 3 entries, level 1 gives index 0,
     * level 5 gives min(4, 2) = 2, and level 0 gives max(0, -1) = 0. On an empty list the index is
     * 0 and get throws IndexOutOfBoundsException, so callers check isEnabled first.
     */
    public VideoParamsBean getVideoParamByBitrate(int linkMicBitrateLevel) {
        List<VideoParamsBean> videoParams = getVideoParams();
        int index = Math.max(0, Math.min(linkMicBitrateLevel - 1, videoParams.size() - 1));
        return videoParams.get(index);
    }

    /**
     * Null or unlisted levels map to OTHER_TYPE, so indexOf in the comparator never returns -1.
     */
    private String getSortQualityLevel(String qualityLevel) {
        return VIDEO_PARAM_SORT_INDEX.contains(qualityLevel) ? qualityLevel : OTHER_TYPE;
    }

    public List<VideoParamsBean> getVideoParams() {
        // Writes the empty list back to the field, so later calls share the same list instance.
        videoParams = videoParams != null ? videoParams : new ArrayList<VideoParamsBean>();
        // Sorts the stored list in place on each call, so a list passed to setVideoParams is
        // reordered as well. Collections.sort is stable, so entries with the same level, such as
        // several unlisted ones, keep their JSON order.
        Collections.sort(videoParams, new Comparator<VideoParamsBean>() {
            @Override
            public int compare(VideoParamsBean videoParamsBean, VideoParamsBean otherVideoParamsBean) {
                // Both indices lie in 0..4, so the subtraction cannot overflow. For example, HSD
                // against FHD gives 1 - 3 = -2, which puts HSD first.
                return VIDEO_PARAM_SORT_INDEX.indexOf(getSortQualityLevel(videoParamsBean.getQualityLevel()))
                        - VIDEO_PARAM_SORT_INDEX.indexOf(getSortQualityLevel(otherVideoParamsBean.getQualityLevel()));
            }
        });
        return videoParams;
    }

    /**
     * Does not sort; the order is applied on the next getVideoParams call. A null stored here
     * becomes an empty list on that call.
     */
    public void setVideoParams(List<VideoParamsBean> videoParams) {
        this.videoParams = videoParams;
    }

    public Boolean getScreenOptimize() {
        return screenOptimize;
    }

    public void setScreenOptimize(Boolean screenOptimize) {
        this.screenOptimize = screenOptimize;
    }

    public String getGuestDefaultQualityLevel() {
        return guestDefaultQualityLevel;
    }

    public void setGuestDefaultQualityLevel(String guestDefaultQualityLevel) {
        this.guestDefaultQualityLevel = guestDefaultQualityLevel;
    }

    public String getTeacherDefaultQualityLevel() {
        return teacherDefaultQualityLevel;
    }

    public void setTeacherDefaultQualityLevel(String teacherDefaultQualityLevel) {
        this.teacherDefaultQualityLevel = teacherDefaultQualityLevel;
    }

    public AudioParamsBean getAudioParams() {
        return audioParams;
    }

    public void setAudioParams(AudioParamsBean audioParams) {
        this.audioParams = audioParams;
    }

    public AdvanceParamsBean getAdvanceParams() {
        return advanceParams;
    }

    public void setAdvanceParams(AdvanceParamsBean advanceParams) {
        this.advanceParams = advanceParams;
    }

    public String getClientPushStreamTemplateEnabled() {
        return clientPushStreamTemplateEnabled;
    }

    public void setClientPushStreamTemplateEnabled(String clientPushStreamTemplateEnabled) {
        this.clientPushStreamTemplateEnabled = clientPushStreamTemplateEnabled;
    }

    public boolean isClientPushStreamTemplateEnabled() {
        // The constant goes first so a null flag gives false without throwing; values such as "y"
        // or "true" also give false.
        return "Y".equals(clientPushStreamTemplateEnabled);
    }

    /**
     * One quality preset with two parallel sets of encoder values, Video* and Screen*: width,
     * height, fps, bitrate and GOP. Its QualityLevel decides its place in the parent's sorted
     * list, and QualityName is stored but not used there.
     */
    public static class VideoParamsBean {
        @SerializedName("QualityLevel")
        private String qualityLevel;

        @SerializedName("QualityName")
        private String qualityName;

        @SerializedName("ScreenBitrate")
        private Integer screenBitrate;

        @SerializedName("ScreenFps")
        private Integer screenFps;

        @SerializedName("ScreenGop")
        private Integer screenGop;

        @SerializedName("ScreenHeight")
        private Integer screenHeight;

        @SerializedName("ScreenWidth")
        private Integer screenWidth;

        @SerializedName("VideoBitrate")
        private Integer videoBitrate;

        @SerializedName("VideoFps")
        private Integer videoFps;

        @SerializedName("VideoGop")
        private Integer videoGop;

        @SerializedName("VideoHeight")
        private Integer videoHeight;

        @SerializedName("VideoWidth")
        private Integer videoWidth;

        public String getQualityLevel() {
            return qualityLevel;
        }

        public void setQualityLevel(String qualityLevel) {
            this.qualityLevel = qualityLevel;
        }

        public String getQualityName() {
            return qualityName;
        }

        public void setQualityName(String qualityName) {
            this.qualityName = qualityName;
        }

        public Integer getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(Integer videoWidth) {
            this.videoWidth = videoWidth;
        }

        public Integer getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(Integer videoHeight) {
            this.videoHeight = videoHeight;
        }

        public Integer getVideoFps() {
            return videoFps;
        }

        public void setVideoFps(Integer videoFps) {
            this.videoFps = videoFps;
        }

        public Integer getVideoBitrate() {
            return videoBitrate;
        }

        public void setVideoBitrate(Integer videoBitrate) {
            this.videoBitrate = videoBitrate;
        }

        public Integer getVideoGop() {
            return videoGop;
        }

        public void setVideoGop(Integer videoGop) {
            this.videoGop = videoGop;
        }

        public Integer getScreenWidth() {
            return screenWidth;
        }

        public void setScreenWidth(Integer screenWidth) {
            this.screenWidth = screenWidth;
        }

        public Integer getScreenHeight() {
            return screenHeight;
        }

        public void setScreenHeight(Integer screenHeight) {
            this.screenHeight = screenHeight;
        }

        public Integer getScreenFps() {
            return screenFps;
        }

        public void setScreenFps(Integer screenFps) {
            this.screenFps = screenFps;
        }

        public Integer getScreenBitrate() {
            return screenBitrate;
        }

        public void setScreenBitrate(Integer screenBitrate) {
            this.screenBitrate = screenBitrate;
        }

        public Integer getScreenGop() {
            return screenGop;
        }

        public void setScreenGop(Integer screenGop) {
            this.screenGop = screenGop;
        }
    }

    /**
     * Encoder tuning strings and a buffer size ratio, taken as-is from the AdvanceParams object;
     * no value is checked here.
     */
    public static class AdvanceParamsBean {
        @SerializedName("VideoProfile")
        private String videoProfile;

        @SerializedName("VRateControl")
        private String vRateControl;

        /**
         * Boxed, so it stays null when the JSON omits VBuffsizeRatio; unboxing it then would
         * throw.
         */
        @SerializedName("VBuffsizeRatio")
        private Integer vBuffsizeRatio;

        @SerializedName("VideoPreset")
        private String videoPreset;

        @SerializedName("VideoTune")
        private String videoTune;

        public String getVideoProfile() {
            return videoProfile;
        }

        public void setVideoProfile(String videoProfile) {
            this.videoProfile = videoProfile;
        }

        public String getVRateControl() {
            return vRateControl;
        }

        public void setVRateControl(String vRateControl) {
            this.vRateControl = vRateControl;
        }

        public Integer getVBuffsizeRatio() {
            return vBuffsizeRatio;
        }

        public void setVBuffsizeRatio(Integer vBuffsizeRatio) {
            this.vBuffsizeRatio = vBuffsizeRatio;
        }

        public String getVideoPreset() {
            return videoPreset;
        }

        public void setVideoPreset(String videoPreset) {
            this.videoPreset = videoPreset;
        }

        public String getVideoTune() {
            return videoTune;
        }

        public void setVideoTune(String videoTune) {
            this.videoTune = videoTune;
        }
    }

    /**
     * Audio sample rate, channel count and bitrate from the AudioParams object; each field stays
     * null when its key is missing from the JSON.
     */
    public static class AudioParamsBean {
        @SerializedName("AudioSamplerate")
        private Integer audioSamplerate;

        @SerializedName("AudioChannels")
        private Integer audioChannels;

        @SerializedName("AudioBitrate")
        private Integer audioBitrate;

        public Integer getAudioSamplerate() {
            return audioSamplerate;
        }

        public void setAudioSamplerate(Integer audioSamplerate) {
            this.audioSamplerate = audioSamplerate;
        }

        public Integer getAudioChannels() {
            return audioChannels;
        }

        public void setAudioChannels(Integer audioChannels) {
            this.audioChannels = audioChannels;
        }

        public Integer getAudioBitrate() {
            return audioBitrate;
        }

        public void setAudioBitrate(Integer audioBitrate) {
            this.audioBitrate = audioBitrate;
        }
    }
}
