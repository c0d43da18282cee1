package net.java.dev.dorralia;

/**
 * Stand-in for the physics engine's Mass; bodies fall under gravity whatever their mass.
 */
public class Mass {

    public static Mass createBox(float mass, float lx, float ly, float lz) {
        return new Mass();
    }

    public static Mass createSphere(float mass, float radius) {
        return new Mass();
    }

    public static Mass createCapsule(float mass, int direction, float radius, float length) {
        return new Mass();
    }
}
