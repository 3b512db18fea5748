package com.calnevel.cpr.comw.udpread;

/**
 * This is a sort of callback interface that has to be implemented by all the UDP subscribers.
 * The methods defined in this class allows to notify some information to subscriber (clients) about
 * incoming data and potential errors.
 *
*/ 

public interface UDPReadClient {
	
    /*
     * Receive information from the library about incoming events in the receive socket.
     * One notify will be sent to this method for each incoming packet.
     * 
     * This has been done in order to keep the interface independent from the data format utilized by the clients.
     * All the logical incapsulated in the notify method must follow the following steps:
     * - Using the data passed in byte format create the correct data type to be used by the client
     * - Decode the return value in order to handle potential errors.
     * So with the information arrived to the client this is able to fully manage the incoming information being sure that the interface it is still safe 
     * from changes in the data model of the UDP client itself.
     */
	public void notifyEvent(byte[]information, int result);

}
