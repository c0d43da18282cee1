package org.xith3d.utility.input;

import net.jtank.input.KeyboardListener;

import org.xith3d.utility.general.MemberConnection;

/**
 * Stand-in for Xith3D's KeySwitch: each press of the key toggles a boolean member.
 */
public class KeySwitch implements KeyboardListener {

    private final int key;
    private final Object object;
    private final String member;

    public KeySwitch(int key, Object object, String member, InputManager inputManager) {
        this.key = key;
        this.object = object;
        this.member = member;
        inputManager.getKeyboard().registerListener(this);
    }

    @Override
    public void onKeyPressed(int pressed) {
        if (pressed == key) {
            try {
                boolean value = (Boolean) MemberConnection.getter(object, member).invoke(object);
                MemberConnection.setter(object, member).invoke(object, !value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void onKeyReleased(int key) {
    }

    @Override
    public void onKeyTyped(char character) {
    }
}
