// Stand-in for the ad SDK's ad request slot, which no registry serves.
package com.wangmai.common.bean;

public class WMAdSlot {
    private String slotId;
    private int width;
    private int height;
    private boolean muted;
    private int orientation;
    private String userId;
    private String rewardExt;

    public String getSlotId() {
        return slotId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUserId() {
        return userId;
    }

    public String getRewardExt() {
        return rewardExt;
    }

    public static class Builder {
        private final WMAdSlot slot = new WMAdSlot();

        public Builder setSlotId(String slotId) {
            slot.slotId = slotId;
            return this;
        }

        /** The size in dp. */
        public Builder setAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setUserId(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setRewardExt(String rewardExt) {
            slot.rewardExt = rewardExt;
            return this;
        }

        public WMAdSlot builder() {
            return slot;
        }
    }
}
