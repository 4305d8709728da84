package com.ixnevex.model.eventbus.mdoel.afpvideo;

/** A non-linear creative: a static resource shown over the video, with its click target and tracking. */
public class NonLinear {
    private StaticResource StaticResource;
    private String NonLinearClickThrough;
    private String NonLinearClickTracking;

    public StaticResource getStaticResource() {
        return StaticResource;
    }

    public void setStaticResource(StaticResource staticResource) {
        StaticResource = staticResource;
    }

    public String getNonLinearClickThrough() {
        return NonLinearClickThrough;
    }

    public void setNonLinearClickThrough(String nonLinearClickThrough) {
        NonLinearClickThrough = nonLinearClickThrough;
    }

    public String getNonLinearClickTracking() {
        return NonLinearClickTracking;
    }

    public void setNonLinearClickTracking(String nonLinearClickTracking) {
        NonLinearClickTracking = nonLinearClickTracking;
    }

    /** The resource's MIME type and URL. */
    public static class StaticResource {
        private String creativeType;
        private String content;

        public String getCreativeType() {
            return creativeType;
        }

        public void setCreativeType(String creativeType) {
            this.creativeType = creativeType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
