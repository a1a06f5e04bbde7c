package com.jalnovo.dssmith.android;

public class ItemRef
{
	private RecordData record = null;	
	private String sequence = null;
	private int offset = 0;
	
	
	public ItemRef(RecordData rd, String seq, int ofs)
	{
		this.record = rd;
		this.sequence = seq;
		this.offset = ofs;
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

	public void setRecord(RecordData rd)
	{
		try {
			this.record = rd;
		}
		catch(ResourceException4 nee) {
			
		}
	}
	
}
