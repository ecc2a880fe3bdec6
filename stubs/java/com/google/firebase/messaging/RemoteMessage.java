// Stand-in for Firebase Messaging's RemoteMessage (com.google.firebase:firebase-messaging is not served): a
// message's data payload; the public constructor lets a test deliver one.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        // A null map passed in comes back as null, while the library's getData gives an empty map
        // when a message has no data.
        return data;
    }
}
