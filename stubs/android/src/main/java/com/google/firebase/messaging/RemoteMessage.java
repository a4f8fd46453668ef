// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging), because
// Maven Central serves no usable FCM artifact. Holds the fields of one push message.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

public class RemoteMessage {

    private final String from;
    private final String to;
    private final String messageId;
    private final String messageType;
    private final String collapseKey;
    private final long sentTime;
    private final int ttl;
    private final Map<String, String> data;

    /**
     * Builds the message straight from its fields, while the Firebase RemoteMessage is filled from
     * what the push service delivers or built through RemoteMessage.Builder.
     */
    public RemoteMessage(String from, String to, String messageId, String messageType, String collapseKey,
                         long sentTime, int ttl, Map<String, String> data) {
        this.from = from;
        this.to = to;
        this.messageId = messageId;
        this.messageType = messageType;
        this.collapseKey = collapseKey;
        this.sentTime = sentTime;
        this.ttl = ttl;
        this.data = data == null ? Collections.emptyMap() : Collections.unmodifiableMap(data);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getCollapseKey() {
        return collapseKey;
    }

    public long getSentTime() {
        return sentTime;
    }

    public int getTtl() {
        return ttl;
    }

    public Map<String, String> getData() {
        return data;
    }
}
