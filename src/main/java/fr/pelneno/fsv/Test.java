/*
 * Runs a configuration read, then a PS card read, through FsvLibraryThreadSafe.
 */
package fr.pelneno.fsv;

public class Test {

	public static void main(String[] args) {
		FsvLibraryThreadSafe.ssvLireConfiguration();
		FsvLibraryThreadSafe.ssvLireCartePS("", "", "1234");
	}

}
