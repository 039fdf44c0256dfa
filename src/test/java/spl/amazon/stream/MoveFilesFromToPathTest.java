/*
 * Tests the MoveFilesFromToPath Synapse class mediator by building it from a class element with
 * property children, running it once, and then checking the file system. Every file sits in a
 * per-test temporary folder, and both tests expect mediation to return true whether or not a move
 * happens.
 */
package spl.amazon.stream;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.apache.axiom.om.util.AXIOMUtil;
import org.apache.synapse.config.SynapseConfiguration;
import org.apache.synapse.config.xml.MediatorFactoryFinder;
import org.apache.synapse.core.axis2.Axis2MessageContext;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MoveFilesFromToPathTest
{
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Each call builds a new mediator and message context, so property values from one call never
	 * carry over into the next.
	 */
	private boolean mediate(String properties) throws Exception
	{
		return MediatorFactoryFinder.getInstance().getMediator(AXIOMUtil.stringToOM(
			"<class xmlns='http://ws.apache.org/ns/synapse' name='spl.amazon.stream.MoveFilesFromToPath'>"
			+ properties + "</class>"), new Properties()).mediate(new Axis2MessageContext(
			new org.apache.axis2.context.MessageContext(), new SynapseConfiguration(), null));
	}

	private static String property(String name, File file)
	{
		return "<property name='" + name + "' value='" + file + "'/>";
	}

	@Test
	public void movesFileOverExistingTarget() throws Exception
	{
		// Both files are created beforehand, so the move has to replace a target that already
		// exists.
		File from = dir.newFile("in.xml"), to = dir.newFile("out.xml");
		Files.write(from.toPath(), "order".getBytes());
		assertTrue(mediate(property("moveFromPath", from) + property("moveToPath", to)));
		assertFalse(from.exists());
		assertEquals("order", new String(Files.readAllBytes(to.toPath())));
	}

	@Test
	public void failedMoveStillContinuesMediation() throws Exception
	{
		File to = new File(dir.getRoot(), "out.xml");
		// The source file is never created, yet mediation still returns true and no target
		// appears.
		assertTrue(mediate(property("moveFromPath", new File(dir.getRoot(), "missing.xml")) + property("moveToPath", to)));
		assertFalse(to.exists());
		File from = dir.newFile("in.xml");
		// With moveToPath omitted, the existing source stays in place and mediation still returns
		// true.
		assertTrue(mediate(property("moveFromPath", from)));
		assertTrue(from.exists());
	}
}
