/* Stand-in for AirMapView (com.airbnb.android.airmapview, not served): a marker: the app's id, position, title and snippet. */
package com.airbnb.android.airmapview;

import com.google.android.gms.maps.model.LatLng;

/**
 * Build copies id, position, title and snippet into package-private fields; unlike the library's
 * marker, this stub has no public getters.
 */
public class AirMapMarker<T> {
    final long id;
    final LatLng latLng;
    final String title;
    final String snippet;

    private AirMapMarker(Builder<T> builder) {
        id = builder.id;
        latLng = builder.latLng;
        title = builder.title;
        snippet = builder.snippet;
    }

    public static class Builder<T> {
        private long id;
        private LatLng latLng;
        private String title;
        private String snippet;

        public Builder<T> id(long id) {
            this.id = id;
            return this;
        }

        public Builder<T> position(LatLng latLng) {
            this.latLng = latLng;
            return this;
        }

        public Builder<T> title(String title) {
            this.title = title;
            return this;
        }

        public Builder<T> snippet(String snippet) {
            this.snippet = snippet;
            return this;
        }

        public AirMapMarker<T> build() {
            return new AirMapMarker<T>(this);
        }
    }
}
