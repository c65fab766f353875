/*
 * Group whose fOnUpdate is final and only defers to ViewGroupY, with an fUpdate that does nothing
 * unless overridden.
 */
package myLib;

public class ViewGroupSingleY extends ViewGroupY
{
	@Override
	protected final void fOnUpdate(float pElapsedTime)
	{
		super.fOnUpdate(pElapsedTime);
	}

    @Override
    public void fUpdate(float pElapsedTime)
    {

    }

    @Override
    protected void fSetVisibleParent(boolean pVisible) { super.fSetVisibleParent(pVisible); }
}
