// Stand-in for Minecraft 26.1.
package net.minecraft.world.scores;

public class PlayerTeam {
    private boolean allowFriendlyFire = true;

    public boolean isAllowFriendlyFire() {
        return allowFriendlyFire;
    }

    /**
     * Unlike Minecraft, no scoreboard update is sent.
     */
    public void setAllowFriendlyFire(boolean allowFriendlyFire) {
        this.allowFriendlyFire = allowFriendlyFire;
    }
}
