/*
 * Mutable reference that pairs a RecordData with a sequence string and an integer offset. The
 * constructor sets all three, and each has a getter and a setter that store values without checks.
 */
package com.jalnovo.dssmith.android;

public class ItemRef
{
	private RecordData record = null;	
	private String sequence = null;
	/**
	 * Kept exactly as given, so negative or out-of-range values stay unchanged.
	 */
	private int offset = 0;
	
	
	public ItemRef(RecordData record, String sequence, int offset)
	{
		this.record = record;
		this.sequence = sequence;
		this.offset = offset;
	}

	public int getOffset() 
	{
		return offset;
	}

	public RecordData getRecord()
	{
		return record;
	}
	
	public void setOffset(int value)
	{
		try {
			this.offset = value;
		}
		catch(ResourceException4 nee) {
			
		}
	}
	
	public void setSequence(String value)
	{
		try {
			this.sequence = value;
		}
		catch(ResourceException4 nee) {
			
		}
	}
	

	public String getSequence() 
	{
		return sequence;
	}

	public void setRecord(RecordData record)
	{
		try {
			this.record = record;
		}
		catch(ResourceException4 nee) {
			
		}
	}
	
}
