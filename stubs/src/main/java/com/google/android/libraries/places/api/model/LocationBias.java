// Stand-in for the Places SDK's location bias (see Places).
package com.google.android.libraries.places.api.model;

public interface LocationBias {
}
