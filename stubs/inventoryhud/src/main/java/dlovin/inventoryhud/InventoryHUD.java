// Stand-in for the InventoryHUD mod (mod id inventoryhud): its config, with the arm (equipment) overlay switch.
package dlovin.inventoryhud;

public final class InventoryHUD {
	private static final Config CONFIG = new Config();

	private InventoryHUD() {}

	public static Config getConfig() {
		return CONFIG;
	}

	public static final class Config {
		private boolean arm = true;

		public boolean getArm() {
			return arm;
		}

		public void setArm(boolean arm) {
			this.arm = arm;
		}
	}
}
