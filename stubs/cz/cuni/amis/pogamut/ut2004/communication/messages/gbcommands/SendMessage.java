// Stand-in for the Pogamut library: the command that says a text in chat.
package cz.cuni.amis.pogamut.ut2004.communication.messages.gbcommands;

public class SendMessage {

	private boolean global;
	private String text;

	public SendMessage setGlobal(boolean global) {
		this.global = global;
		return this;
	}

	public SendMessage setText(String text) {
		this.text = text;
		return this;
	}

	public boolean isGlobal() {
		return global;
	}

	public String getText() {
		return text;
	}

}
