// Stand-in for Firebase components' ComponentContainer, under the name its factories take.
package l4;

public interface b_2 extends components.ComponentContainer {
}
