/* Stand-in for the Facebook SDK's game request content: what the request screen is shown. */
package com.facebook.share.model;

import android.os.Bundle;

public final class GameRequestContent {
    /**
     * Only SEND here, unlike the Facebook SDK's enum, which also has ASKFOR and TURN.
     */
    public enum ActionType { SEND }

    private final Bundle parameters;

    private GameRequestContent(Bundle parameters) {
        this.parameters = parameters;
    }

    /** The request as the screen's parameters. */
    public Bundle toBundle() {
        return new Bundle(parameters);
    }

    public static class Builder {
        private final Bundle parameters = new Bundle();

        public Builder setMessage(String message) {
            parameters.putString("message", message);
            return this;
        }

        public Builder setObjectId(String objectId) {
            parameters.putString("object_id", objectId);
            return this;
        }

        public Builder setTo(String to) {
            parameters.putString("to", to);
            return this;
        }

        public Builder setActionType(ActionType actionType) {
            parameters.putString("action_type", actionType.name());
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(new Bundle(parameters));
        }
    }
}
