// Stand-in for a media3 ExoPlayerImpl lambda: a is the player, whose K is its media metadata.
package h1;

public class x_2 {
    public final Player a;

    public x_2(Player player) {
        this.a = player;
    }

    public static class Player {
        public a1.D_2 K;
    }
}
