/*
 * Assembles a ragdoll figure from twelve ContactObject parts, placed at scaled pixel offsets from
 * a given point, and adds all of them as children. It then links them with eleven Box2D joints.
 * The head is welded to the torso, and each upper arm and upper leg is hinged to the torso. Each
 * lower arm is hinged to its upper arm, each middle leg is welded to its upper leg, and each lower
 * leg is hinged to its middle leg. Every part has to exist before the joints, because the joint
 * anchors come from the bodies' world centers.
 */
package com.ZALSANOR.Objects;

import com.ZALSANOR.GrabRope.G;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

// Class Definition
public class PlayerObject extends CCNode 
{
	//Body
	public Body body;
	/**
	 * Each part owns its own body and sprite, and all of them live in the world passed to the
	 * constructor.
	 */
	public ContactObject m_head;
	public ContactObject m_body;
	public ContactObject m_left_up_arm;
	public ContactObject m_left_down_arm;
	public ContactObject m_left_up_leg;
	public ContactObject m_left_middle_leg;
	public ContactObject m_left_down_leg;
	public ContactObject m_right_up_leg;
	public ContactObject m_right_middle_leg;
	public ContactObject m_right_down_leg;
	public ContactObject m_right_up_arm;
	public ContactObject m_right_down_arm;
	
	CCSprite sprite;
	
	public static PlayerObject playerObject(World world, CGPoint real_pos)
	{
		return new PlayerObject(world, real_pos);
	}
	
	public PlayerObject(World world, CGPoint real_pos)
	{
		CGPoint set_pos;
		//Player
		
		set_pos = CGPoint.ccp(real_pos.x, real_pos.y + G._getY(3));
		// Offsets are design pixels scaled by _getX and _getY, so the head sits 3 design pixels
		// above real_pos, which is 6 screen pixels at _scaleY 2.
		m_head = ContactObject.bumper(world, set_pos, G._getImg("man1"));
		
		set_pos = CGPoint.ccp(real_pos.x, real_pos.y - G._getY(14));
		m_body = ContactObject.bumper(world, set_pos, G._getImg("man2"));
		
		// Left-side parts use negative x offsets and right-side parts positive ones, while y
		// offsets step downward from shoulder to foot.
		set_pos = CGPoint.ccp(real_pos.x - G._getX(5), real_pos.y - G._getY(16));
		m_left_up_arm = ContactObject.bumper(world, set_pos, G._getImg("man3"));
		set_pos = CGPoint.ccp(real_pos.x - G._getX(5), real_pos.y - G._getY(29));
		m_left_down_arm = ContactObject.bumper(world, set_pos, G._getImg("man4"));
		
		set_pos = CGPoint.ccp(real_pos.x - G._getX(2), real_pos.y - G._getY(37));
		m_left_up_leg = ContactObject.bumper(world, set_pos, G._getImg("man5"));					
		set_pos = CGPoint.ccp(real_pos.x - G._getX(2), real_pos.y - G._getY(49));
		m_left_middle_leg = ContactObject.bumper(world, set_pos, G._getImg("man6"));
		set_pos = CGPoint.ccp(real_pos.x, real_pos.y - G._getY(59));
		m_left_down_leg = ContactObject.bumper(world, set_pos, G._getImg("man7"));
		
		set_pos = CGPoint.ccp(real_pos.x + G._getX(2), real_pos.y - G._getY(37));
		m_right_up_leg = ContactObject.bumper(world, set_pos, G._getImg("man5"));					
		set_pos = CGPoint.ccp(real_pos.x + G._getX(2), real_pos.y - G._getY(49));
		m_right_middle_leg = ContactObject.bumper(world, set_pos, G._getImg("man6"));
		set_pos = CGPoint.ccp(real_pos.x + G._getX(4), real_pos.y - G._getY(59));
		m_right_down_leg = ContactObject.bumper(world, set_pos, G._getImg("man7"));
		
		set_pos = CGPoint.ccp(real_pos.x + G._getX(4), real_pos.y - G._getY(17));
		m_right_up_arm = ContactObject.bumper(world, set_pos, G._getImg("man3"));
		set_pos = CGPoint.ccp(real_pos.x + G._getX(4), real_pos.y - G._getY(30));
		m_right_down_arm = ContactObject.bumper(world, set_pos, G._getImg("man4"));
		
		// Children with equal z draw in the order they were added, so the left limbs draw over the
		// torso, and the torso draws over the right limbs and head.
		addChild(m_right_up_arm);
		addChild(m_right_down_arm);
		addChild(m_head);
		addChild(m_right_up_leg);
		addChild(m_right_middle_leg);
		addChild(m_right_down_leg);
		addChild(m_body);
		addChild(m_left_up_leg);
		addChild(m_left_middle_leg);
		addChild(m_left_down_leg);
		addChild(m_left_up_arm);
		addChild(m_left_down_arm);
		
		// An anchor shift of 0.3 m, 9.6 pixels at scale 1, along y.
		Vector2 step = new Vector2(0.0f, 0.3f);
		
		WeldJointDef weldJointDef = new WeldJointDef();
		// Welding at the torso center fuses the head and torso into one rigid piece.
		weldJointDef.initialize(m_head.body, m_body.body, m_body.body.getWorldCenter());
		m_head.body.getWorld().createJoint(weldJointDef);
		
		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		Vector2 tmp = m_left_up_arm.body.getWorldCenter();
		// libgdx Vector2.add changes tmp in place, so the shoulder anchor is 0.3 m above the upper
		// arm's center: a center at y 5.0 gives 5.3.
		revoluteJointDef.initialize(m_body.body, m_left_up_arm.body, tmp.add(step));
		// Limits of plus or minus 2π let the shoulder turn a full circle either way.
		revoluteJointDef.lowerAngle = -6.2831855f;
		revoluteJointDef.upperAngle = 6.2831855f;
		revoluteJointDef.enableLimit = true;
		m_left_up_arm.body.getWorld().createJoint(revoluteJointDef);

		revoluteJointDef = new RevoluteJointDef();		
		// sub undoes the earlier add on the same vector, so the elbow anchor is the upper arm's
		// own center again, e.g. 5.3 back to 5.0.
		revoluteJointDef.initialize(m_left_up_arm.body, m_left_down_arm.body, tmp.sub(step));
		revoluteJointDef.lowerAngle = 0.0f;
		// The elbow bends only from 0 to about 18 degrees (0.314 rad).
		revoluteJointDef.upperAngle = 0.31415926f;
		revoluteJointDef.enableLimit = true;
		m_left_down_arm.body.getWorld().createJoint(revoluteJointDef);
		
		revoluteJointDef = new RevoluteJointDef();
		tmp = m_right_up_arm.body.getWorldCenter();
		// The same add-then-sub pattern as the left arm, applied to the right arm's center.
		revoluteJointDef.initialize(m_body.body, m_right_up_arm.body, tmp.add(step));
		revoluteJointDef.lowerAngle = -6.2831855f;
		revoluteJointDef.upperAngle = 6.2831855f;
		revoluteJointDef.enableLimit = true;
		m_right_up_arm.body.getWorld().createJoint(revoluteJointDef);
		
		revoluteJointDef = new RevoluteJointDef();		
		revoluteJointDef.initialize(m_right_up_arm.body, m_right_down_arm.body, tmp.sub(step));
		revoluteJointDef.lowerAngle = 0.0f;
		revoluteJointDef.upperAngle = 0.31415926f;
		revoluteJointDef.enableLimit = true;
		m_right_down_arm.body.getWorld().createJoint(revoluteJointDef);
		
		//Leg
		
		revoluteJointDef = new RevoluteJointDef();
		tmp = m_body.body.getWorldCenter();
		// The hip anchor is 0.3 m below the torso center; sub changes tmp, which is not read again
		// afterwards.
		revoluteJointDef.initialize(m_body.body, m_left_up_leg.body, tmp.sub(step));
		// The hip swings from about -27 to 54 degrees.
		revoluteJointDef.lowerAngle = -0.4712389f;
		revoluteJointDef.upperAngle = 0.9424778f;
		revoluteJointDef.enableLimit = true;
		m_left_up_leg.body.getWorld().createJoint(revoluteJointDef);
		
		//Left Middle Leg
		weldJointDef = new WeldJointDef();
		// The upper and middle leg move as one rigid piece, joined at the upper leg's center.
		weldJointDef.initialize(m_left_up_leg.body, m_left_middle_leg.body, m_left_up_leg.body.getWorldCenter());
		m_left_middle_leg.body.getWorld().createJoint(weldJointDef);
		
		//Left Down Leg
		revoluteJointDef = new RevoluteJointDef();
		revoluteJointDef.initialize(m_left_middle_leg.body, m_left_down_leg.body, m_left_middle_leg.body.getWorldCenter());
		// The knee bends only to one side, from -π up to 0.
		revoluteJointDef.lowerAngle = -(float) Math.PI;
		revoluteJointDef.upperAngle = 0;
		revoluteJointDef.enableLimit = true;	
		m_left_down_leg.body.getWorld().createJoint(revoluteJointDef);
		
		//Right Leg
		
		revoluteJointDef = new RevoluteJointDef();
		// The right hip anchor lies 0.3 m below the torso center, as the left one does.
		revoluteJointDef.initialize(m_body.body, m_right_up_leg.body, m_body.body.getWorldCenter().sub(step));
		// The right hip uses the same limits as the left hip, so both legs swing alike.
		revoluteJointDef.lowerAngle = -0.4712389f;
		revoluteJointDef.upperAngle = 0.9424778f;
		revoluteJointDef.enableLimit = true;
		m_right_up_leg.body.getWorld().createJoint(revoluteJointDef);
		
		//Right Middle Leg
		weldJointDef = new WeldJointDef();
		weldJointDef.initialize(m_right_up_leg.body, m_right_middle_leg.body, m_right_up_leg.body.getWorldCenter());
		m_right_middle_leg.body.getWorld().createJoint(weldJointDef);
			    
		//Right Down Leg
		revoluteJointDef = new RevoluteJointDef();
		revoluteJointDef.initialize(m_right_middle_leg.body, m_right_down_leg.body, m_right_middle_leg.body.getWorldCenter());
		revoluteJointDef.lowerAngle = -(float) Math.PI;
		revoluteJointDef.upperAngle = 0;
		revoluteJointDef.enableLimit = true;
		m_right_down_leg.body.getWorld().createJoint(revoluteJointDef);
		
	}
}
