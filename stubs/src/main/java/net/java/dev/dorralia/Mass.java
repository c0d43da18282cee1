package net.java.dev.dorralia;

/**
 * Stand-in for the physics engine's Mass; only the total mass is kept.
 */
public class Mass {

    private final float mass;

    private Mass(float mass) {
        this.mass = mass;
    }

    public static Mass createBox(float mass, float lx, float ly, float lz) {
        return new Mass(mass);
    }

    public static Mass createSphere(float mass, float radius) {
        return new Mass(mass);
    }

    public static Mass createCapsule(float mass, int direction, float radius, float length) {
        return new Mass(mass);
    }
}
