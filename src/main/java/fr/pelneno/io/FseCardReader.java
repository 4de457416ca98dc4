package fr.pelneno.io;

/**
 * Lecteur de cartes du flux FseIO (JSON) : numéro de série du démon, lecteur et canal.
 */
public class FseCardReader {
	private String id = "";
	private String reader = "";
	private String channel = "";

	public void setId(String id) {
		this.id = id;
	}

	public String getReader() {
		return reader;
	}

	public void setReader(String reader) {
		this.reader = reader;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
}
