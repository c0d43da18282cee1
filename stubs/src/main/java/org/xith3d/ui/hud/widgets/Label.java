package org.xith3d.ui.hud.widgets;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.xith3d.ui.hud.base.Surface;
import org.xith3d.ui.hud.base.Widget;
import org.xith3d.ui.text2d.TextAlignment;

/**
 * Stand-in for Xith3D's Label widget: (multi-line) text on a see-through Swing surface.
 */
public class Label extends Widget {

    private final JLabel label = new JLabel();
    private String text;

    public Label(float width, float height) {
        this(width, height, "");
    }

    public Label(float width, float height, String text) {
        this(width, height, text, null, TextAlignment.TOP_LEFT);
    }

    public Label(float width, float height, String text, Font font, TextAlignment alignment) {
        super(new Surface(new BorderLayout()), width, height);
        getComponent().add(label);
        label.setVerticalAlignment(SwingConstants.TOP);
        label.setHorizontalAlignment(alignment == TextAlignment.TOP_CENTER ? SwingConstants.CENTER : SwingConstants.LEFT);
        if (font != null) {
            label.setFont(font);
        }
        setText(text);
    }

    /**
     * Text is not wrapped: a label widens to its longest line, about its centre when centred.
     */
    @Override
    public Rectangle place(int x, int y, int width, int height) {
        int extra = Math.max(0, label.getPreferredSize().width - width);
        int shift = label.getHorizontalAlignment() == SwingConstants.CENTER ? extra / 2 : 0;
        return new Rectangle(x - shift, y, width + extra, height);
    }

    protected JLabel getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        String html = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
        label.setText("<html>" + html + "</html>");
    }
}
