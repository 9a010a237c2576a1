package bramevik.prophet.astrology.malayalam;

/**
 * One entry of the launcher's list; the image number is 1-based into ItemListBaseAdapter.imgid.
 */
class ItemDetails {
	private final String name;
	private final String itemDescription;
	private final int imageNumber;
	/**
	 * Starts at zero. MainActivity.onResume sets it on the messaging entry from the stored count.
	 */
	private int notifications;

	ItemDetails(String name, String itemDescription, int imageNumber) {
		this.name = name;
		this.itemDescription = itemDescription;
		this.imageNumber = imageNumber;
	}

	public String getName() {
		return name;
	}

	public String getItemDescription() {
		return itemDescription;
	}

	public int getImageNumber() {
		return imageNumber;
	}

	public int getNotifications() {
		return notifications;
	}

	public void setNotifications(int notifications) {
		this.notifications = notifications;
	}

	/**
	 * Every launcher entry is shown.
	 */
	public boolean getIsVisible() {
		return true;
	}
}
