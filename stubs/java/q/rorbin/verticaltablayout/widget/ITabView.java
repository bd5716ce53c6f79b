/* Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout, not served): holds the description
 * types of a tab that a TabAdapter returns: its title (text and selected/normal colours), and its
 * badge and icon, which the app never supplies (its adapters return null). */
package q.rorbin.verticaltablayout.widget;

public interface ITabView {

    /**
     * Unlike the library, TabBadge and TabIcon have no Builder, so they cannot be created.
     */
    final class TabBadge {
        private TabBadge() {
        }
    }

    final class TabIcon {
        private TabIcon() {
        }
    }

    final class TabTitle {
        private final String content;
        private final int colorSelected;
        private final int colorNormal;

        private TabTitle(Builder builder) {
            content = builder.content;
            colorSelected = builder.colorSelected;
            colorNormal = builder.colorNormal;
        }

        public String getContent() {
            return content;
        }

        public int getColorSelected() {
            return colorSelected;
        }

        public int getColorNormal() {
            return colorNormal;
        }

        public static class Builder {
            private String content = "";
            private int colorSelected = 0xFFFF4081;
            private int colorNormal = 0xFF757575;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
