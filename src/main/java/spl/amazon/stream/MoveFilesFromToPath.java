/*
 * Moves one file from a stored source path to a stored target path each time a Synapse message is
 * mediated, replacing any existing target. The setters fill the two paths, and mediate hands them
 * to moveFile.
 */
package spl.amazon.stream;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.synapse.MessageContext;
import org.apache.synapse.mediators.AbstractMediator;

public class MoveFilesFromToPath extends AbstractMediator
{
    private static final Log log = LogFactory.getLog(MoveFilesFromToPath.class);
    private String moveFromPath;
    private String moveToPath;
    

	public MoveFilesFromToPath()
    {}
	
	public void setMoveFromPath(String moveFromPath)
    { 
        this.moveFromPath = moveFromPath;
    }
    
	public String getMoveFromPath()
    { 
        return this.moveFromPath;
    }

	public void setMoveToPath(String moveToPath)
    { 
        this.moveToPath = moveToPath;
    }
    
	public String getMoveToPath()
    { 
        return this.moveToPath;
    }

	public boolean mediate(MessageContext mc) {
		
		try
		{
   		   // If a path was never set, Paths.get throws NullPointerException, which the catch below
   		   // logs.
   		   moveFile(this.moveFromPath,this.moveToPath);
		}
		catch(Exception ex)
		{ log.error(ex); }
		
		// Mediation always continues, even if the move failed.
		return true;
	}
	
	public void moveFile(String fromFile, String toFile) {

    	Path source = Paths.get(fromFile);
    	Path target = Paths.get(toFile);
    	
        try {
        	// REPLACE_EXISTING overwrites a target that already exists; without it the move fails
        	// with FileAlreadyExistsException.
        	Files.move(source, target, StandardCopyOption.REPLACE_EXISTING);
 
		} catch (IOException e) {
			// IO failures end here, so the caller's log sees only runtime errors such as an
			// invalid path.
			e.printStackTrace();
		}
    } 
	
}
