/*
 * Reports loading progress as console text instead of a drawn loading screen, and is what
 * ResourceLoader hands to the library loader. Every overload funnels into update(int, String,
 * Texture), which stores the value, prints any non-null caption, and prints "value / maxValue"
 * only when the value changed. Overloads without a value add one to the count, while the
 * updateOnly forms resend the current value and so never print the count. Background textures are
 * accepted but never drawn.
 */
package org.ralvatro.application;

import org.xith3d.loaders.texture.TextureLoader;
import org.xith3d.scenegraph.Texture;
import org.xith3d.ui.hud.widgets.assemblies.LoadingScreenUpdater;

public class DummyProgress implements LoadingScreenUpdater
{
    /**
     * Current progress; init resets it to 0 and each update overwrites it, lower values included.
     */
    private int value;
    /**
     * Only printed as the denominator; nothing clamps value against it.
     */
    private int maxValue;

    @Override
    public int getProgressValue() { return ( value ); }

    @Override
    public void init(int maxValue, String caption, Texture backgroundTexture)
    {
        this.maxValue = maxValue;
        this.value = 0;

        if ( caption != null )
        {
            System.out.println( caption );
        }

        // Printed unconditionally so the starting count appears, e.g. init(9, null, tex) prints "0
        // / 9".
        System.out.println( value + " / " + maxValue );
    }

    @Override
    public void init(int maxValue, String caption, String backgroundTexture, boolean bgAlpha)
    {
        init( maxValue, caption, TextureLoader.loadOrReturnNull( backgroundTexture, bgAlpha ) );
    }

    @Override
    public void update(int value, String caption, Texture backgroundTexture)
    {
        final int oldValue = this.value;
        this.value = value;

        if ( caption != null )
        {
            System.out.println( caption );
        }

        // Comparing with the old value avoids repeating the count: after init(9, ...), update()
        // prints "1 / 9", but updateOnly("Models") prints only the caption.
        if ( value != oldValue )
        {
            System.out.println( value + " / " + maxValue );
        }
    }

    @Override
    public void update(int value, Texture backgroundTexture)
    {
        update( value, null, backgroundTexture );
    }

    @Override
    public void update(Texture backgroundTexture)
    {
        update( getProgressValue() + 1, null, backgroundTexture );
    }

    @Override
    public void updateOnly(Texture backgroundTexture)
    {
        update( getProgressValue(), null, backgroundTexture );
    }

    @Override
    public void update(int value, String caption, String backgroundTexture, boolean bgAlpha)
    {
        // The string forms still load the texture through TextureLoader before delegating; bgAlpha
        // only chooses which of the two numbers is passed.
        update( value, caption, TextureLoader.getInstance().getTexture( backgroundTexture, bgAlpha ? 2 : 1 ) );
    }

    @Override
    public void update(String backgroundTexture, boolean bgAlpha)
    {
        update( getProgressValue() + 1, null, TextureLoader.getInstance().getTexture( backgroundTexture, bgAlpha ? 2 : 1 ) );
    }

    @Override
    public void update(int value, String backgroundTexture, boolean bgAlpha)
    {
        update( value, null, TextureLoader.getInstance().getTexture( backgroundTexture, bgAlpha ? 2 : 1 ) );
    }

    @Override
    public void update(int value, String caption)
    {
        update( value, caption, (Texture)null );
    }

    @Override
    public void update(int value)
    {
        update( value, null, (Texture)null );
    }

    @Override
    public void updateOnly(String caption)
    {
        update( value, caption, (Texture)null );
    }

    @Override
    public void update(String caption)
    {
        update( value + 1, caption, (Texture)null );
    }

    @Override
    public void update()
    {
        update( value + 1, null, (Texture)null );
    }
}
