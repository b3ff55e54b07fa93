// Stand-in for Firebase components' ComponentContainer, as the type that factories take.
package components;

public interface Container {
}
