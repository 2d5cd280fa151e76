/*
 * Declares the JNI entry points that ReaderLib calls, backed by the BYYJN53 native library. The
 * library is loaded once, when the class is first initialized. Every method returns an int status
 * code, and byte arrays passed in receive the output.
 */
package com.alnefen.n53;

public  class  nativemethod {
	static {
		// If the library can't be found, class initialization fails with UnsatisfiedLinkError, so
		// no ReaderLib can be built.
		System.loadLibrary("BYYJN53");
	}
	public native int openSerial(String port);
	public native int closeSerial();


	/////ID Card
	public native int PICCReaderIDRequest();
	public native int PICCReaderIDSelect();
	public native int PICCReaderIDRead(byte[] response);
	public native int PICCReaderIDReadFp(byte[] response);
	public native int PICCReaderIDUID(byte[] uid);
	public native int	PICCReaderIDReadAdd();
	public native int	PICCReaderIDSAMID(byte[] byshexSAMID,byte[] bysStrSAMID);

	//////IC card
	public native int PICCReaderSetTypeA();
	public native int PICCReaderSetTypeB();
	public native int	PICCReaderICOpenRF();
	public native int	PICCReaderICClsoeRF();
	public native int	PICCReaderICUID(byte[] uid);
	public native int	PICCReaderICVerifyPass(byte passwordType,byte sectorId,String key);
	public native int	PICCReaderICRead(byte blockId,byte[] response);
	public native int	PICCReaderICWrite(byte blockId,byte[] data);

}
